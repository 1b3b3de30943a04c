/*
 * Fetches one word entry for the current user: if isValid passes, it adds the user id to the
 * inherited store, posts it to the words endpoint and parses the reply with Gson. Data reaches
 * callback.onSuccess only when the parsed response is non-null and its ret flag is true. Every
 * failure, including the early invalid check, a network error or a false ret, calls onError with
 * code -1, and the server's own code is discarded.
 */
package unnamed;

import com.seldato.base.bean.WordsList;
import com.seldato.base.bean.WordsResponse;
import com.google.gson.Gson;

public class WordsFetcher extends StoreHolder {


    public void fetchOneWord(
            final LoadCallback<WordsList> callback
    ) {
        if (!isValid()){
            callback.onError(-1,"请检查网络连接");
            return;
        }
        // put replaces any earlier uid in the shared store, which is sent whole, with any other
        // entries it holds, as the request parameters.
        store.put("uid", UserManager.getUser().getId());
        NetClient.getInstance().post(
                "/api/words/getOneWrods",
                store,
                AppHolder.getContext(),
                new ResponseCallback() {

                    @Override
                    public void onSuccess(String rawData) {
                        // A null reply from the server makes Gson return null, which falls into
                        // the same error branch as a false ret.
                        WordsResponse response=new Gson().fromJson(rawData,WordsResponse.class);
                        if (response!=null&&response.isRet()){
                            callback.onSuccess(response.getData());
                        }else{
                            callback.onError(-1,"获取成语失败");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(-1,"获取成语失败");
                    }
                }
        );
    }
}
