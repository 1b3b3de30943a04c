/*
 * Merges JSON event records into a JSONArray, folding a new record into an earlier one from the
 * same hour when every compared field matches. mergeRecord reads the record's fields. It appends
 * records that have a non-zero "d" or real ext/attribute content directly, and hands the rest to
 * mergeIntoArray. That method scans the array in order. On the first match it adds the "c" counts,
 * appends the time offset to the "s" string and combines point lists through mergePoints; with no
 * match it appends the record. JSON errors are swallowed, so a malformed record is dropped or
 * skipped rather than thrown.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordMerger {
    public RecordMerger() {
    }

    /**
     * 将记录并入数组: 与已有记录各字段相同(同一小时)时合并计数, 否则追加
     *
     * @param arr    JSONArray
     * @param record JSONObject
     */
    public static void mergeRecord(JSONArray arr, JSONObject record) {
        RecordWatcher.Mode.EDIT.apply();
        try {
            final String py = record.optString("py");
            final long ss = record.optLong("ss");
            // i, l and t are required. If any is missing or cannot be converted, the outer catch
            // ends the call and the record is not added.
            final String obfId = record.getString("i");
            final String label = record.getString("l");
            // Integer division turns the millisecond time into an hour index. For example, t =
            // 7,250,000 gives 2, so every t from 7,200,000 to 10,799,999 shares that hour.
            final long hour = record.getLong("t") / (3600 * 1000);
            final String st = record.optString("s");
            final int attackType = record.optInt("at");
            final String h = record.optString("h");
            final JSONArray h2arr;
            final JSONArray h3arr;
            final String h2;
            final String h3;
            // at 为 3 时 h2/h3 为字符串, 否则为数组
            if (attackType != 3) {
                h2 = "";
                h3 = "";
                h2arr = record.optJSONArray("h2");
                h3arr = record.optJSONArray("h3");
            } else {
                h2 = record.optString("h2");
                h3 = record.optString("h3");
                h2arr = null;
                h3arr = null;
            }

            final String p = record.optString("p");
            final String p2 = record.optString("p2");
            final String rn = record.optString("rn");
            final int v = record.optInt("v");
            final String ext = record.optString("ext");
            final String attribute = record.optString("attribute");
            final int h5 = record.optInt("h5");
            final String sign = record.optString("sign");

            int disperseFromNotes = 0;
            // getInt leaves 0 when d is missing and also when it is not numeric, since both throw
            // and the exception is ignored.
            try {
                disperseFromNotes = record.getInt("d");
            } catch (JSONException ignored) {
            }

            // 带有 d 标记或 ext/attribute 内容的记录不合并, 直接追加
            if (disperseFromNotes != 0 || hasJsonContent(ext, attribute)) {
                final int len = arr.length();
                try {
                    // Records appended here get s "0", without the trailing bar that
                    // mergeIntoArray gives to records it stores.
                    record.put("s", "0");
                    arr.put(len, record);
                } catch (JSONException e) {
                }
                return;
            }

            mergeIntoArray(arr, record, ss, obfId, label, st, hour, h, h2arr, h3arr, p, p2, rn, v,
                    attackType, h2, h3, h5, sign, py);

        } catch (JSONException ignored) {
        }
    }

    /**
     * True when the first string is non-empty and not "{}", or the second is non-empty and not
     * "[]". The check is a plain text comparison, so "{ }" with a space counts as content, while
     * ext "{}" with an empty attribute gives false.
     */
    public static boolean hasJsonContent(String jsonStr1, String jsonStr2) {
        if (!TextUtils.isEmpty(jsonStr1)) {
            final JSONObject emptyObject = new JSONObject();
            if (!emptyObject.toString().equals(jsonStr1)) {
                return true;
            }
        }

        if (!TextUtils.isEmpty(jsonStr2)) {
            final JSONArray emptyArray = new JSONArray();
            if (!emptyArray.toString().equals(jsonStr2)) {
                return true;
            }
        }

        return false;
    }

    public static void mergeIntoArray(JSONArray arr, JSONObject record, long ss, String obfId, String label,
                                      String st, long hour, String h, JSONArray h2arr, JSONArray h3arr, String p, String p2, String rn, int v,
                                      int attackType, String h2, String h3, int h5, String sign, String py) {
        final int len = arr.length();
        try {
            // A record with no s gets "0|" before the scan, so its offset list starts with the
            // zero entry whether it is appended or not. A non-empty s is kept as it is.
            if (st == null || st.equals("")) {
                record.put("s", "0|");
            }
        } catch (JSONException ignored) {
        }

        // Declared outside the loop so that i reaches len only when no match caused a break.
        int i;
        for (i = 0; i < len; i++) {
            JSONObject objInArr;
            long existingSs;
            // A JSON error on one entry skips just that entry and the scan moves on.
            try {
                objInArr = arr.getJSONObject(i);
                existingSs = objInArr.optLong("ss");
                final String existingObfId = objInArr.getString("i");
                final String existingLabel = objInArr.getString("l");
                final long existingHour = objInArr.getLong("t") / (3600 * 1000);

                int verified = 0;
                try {
                    verified = objInArr.getInt("d");
                } catch (JSONException ignored) {
                }

                final String existingH = objInArr.optString("h");
                final String existingP = objInArr.optString("p");
                final String existingP2 = objInArr.optString("p2");
                final String existingRn = objInArr.optString("rn");
                final int existingV = objInArr.optInt("v");
                final int existingAttackType = objInArr.optInt("at");
                final JSONArray existingH2arr;
                final JSONArray existingH3arr;
                final String existingH2;
                final String existingH3;
                if (existingAttackType != 3) {
                    existingH2arr = objInArr.optJSONArray("h2");
                    existingH3arr = objInArr.optJSONArray("h3");
                    existingH2 = "";
                    existingH3 = "";
                } else {
                    existingH2 = objInArr.optString("h2");
                    existingH3 = objInArr.optString("h3");
                    existingH2arr = null;
                    existingH3arr = null;
                }
                final String existingExt = objInArr.optString("ext");
                final String existingAttribute = objInArr.optString("attribute");
                final int existingH5 = objInArr.optInt("h5");
                final String existingSign = objInArr.optString("sign");
                // Entries with a non-zero d or with ext/attribute content are never merge targets,
                // mirroring the rule mergeRecord applies to new records.
                if (existingHour == hour && verified == 0 && !hasJsonContent(existingExt, existingAttribute)) {

                    final String existingPy = objInArr.optString("py");
                    // Every listed field must be equal. h2/h3 arrays compare by their JSON text,
                    // so the same items in another order do not match; when at is 3 the arrays are
                    // null on both sides and the strings are compared instead.
                    if (existingSs == ss && existingObfId.equals(obfId) && existingLabel.equals(label)
                            && existingH.equals(h) && existingP.equals(p) && existingP2.equals(p2)
                            && jsonEquals(existingH2arr, h2arr) && jsonEquals(existingH3arr, h3arr)
                            && existingRn.equals(rn) && existingV == v && existingAttackType == attackType
                            && existingH2.equals(h2) && existingH3.equals(h3) && existingH5 == h5
                            && existingSign.equals(sign) && existingPy.equals(py)) {

                        // Both records need an integer c. If either lacks one, the exception skips
                        // this entry before anything is changed, and a record lacking c ends up
                        // appended.
                        final int mergedCount = record.getInt("c") + objInArr.getInt("c");
                        String mergedSt = objInArr.optString("s");
                        if (mergedSt == null || mergedSt.equalsIgnoreCase("")) {
                            mergedSt = "0|";
                        }
                        // The offset is the new time minus the existing one, clamped at 0. For
                        // example, existing s "0|" with t 1000 and a new t of 61000 gives
                        // "0|60000|"; a new t of 500 appends "0|" instead.
                        final long delta = record.getLong("t") - objInArr.getLong("t");
                        mergedSt += ((delta < 0 ? 0 : delta) + "|");
                        objInArr.remove("c");
                        objInArr.put("c", mergedCount);
                        objInArr.put("s", mergedSt);
                        // 合并各条有效数据的点集
                        mergePoints(objInArr, record);
                        // Stops at the first match, so later equal entries are not merged and i
                        // stays below len.
                        break;
                    }
                }
            } catch (JSONException e) {
            }
        }
        // 未找到可合并的记录,则直接插入
        if (i >= len) {
            try {
                arr.put(len, record);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * 合并各条有效数据的点集
     *
     * @param objInArr 累积数据集
     * @param record   新增数据
     */
    public static void mergePoints(JSONObject objInArr, JSONObject record) {
        if (objInArr == null || record == null) {
            return;
        }
        // 已有点数少于 10 时, 才追加新数据的点集
        final JSONArray newPoints = new JSONArray();
        final JSONArray oldPoints = objInArr.optJSONArray("point");
        // Old points are copied first, so the result keeps them in their original order. Items
        // that are not JSON objects are dropped.
        if (oldPoints != null && oldPoints.length() != 0) {
            for (int i = 0; i < oldPoints.length(); i++) {
                try {
                    newPoints.put(oldPoints.getJSONObject(i));
                } catch (Exception ignored) {
                }
            }
        }
        // The check runs once before adding. With 9 old points and 5 new, all 5 are added, giving
        // 14, so 10 is not a hard cap.
        if (newPoints.length() < 10) {
            final JSONArray recordPoints = record.optJSONArray("point");
            if (recordPoints != null && recordPoints.length() != 0) {
                for (int i = 0; i < recordPoints.length(); i++) {
                    try {
                        newPoints.put(recordPoints.getJSONObject(i));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // When nothing was collected, the existing point key is left as it was.
        if (newPoints.length() != 0) {
            try {
                objInArr.put("point", newPoints);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Compares the serialized text, so two nulls are equal and one null is not. Items must appear
     * in the same order to match.
     */
    public static boolean jsonEquals(JSONArray arr1, JSONArray arr2) {
        if (arr1 == null && arr2 == null) {
            return true;
        }
        if (arr1 == null || arr2 == null) {
            return false;
        }

        return arr1.toString().equals(arr2.toString());
    }
}
