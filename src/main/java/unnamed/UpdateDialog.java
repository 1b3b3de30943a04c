/*
 * Shows the server's newer build in a dialog and, on the update button, downloads the APK with
 * OkHttp into the app's external Download folder, then opens the system installer on it through a
 * FileProvider URI. createContentView needs updateInfo already set by setUpdateInfo, since it
 * reads the version, content and force flag at once. download runs off the main thread, so every
 * view change from its callbacks is posted back to updateButton. A forced update hides the close
 * button and makes the dialog not cancelable, so the install path is the only way out.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.seldato.base.bean.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offers the server's newer build: downloads it and hands it to the installer through ApkProvider.
 */
public class UpdateDialog extends BaseDialog {

    public UpdateInfo updateInfo;
    public TextView updateButton;

    public UpdateDialog(Context context) {
        super(context);
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        ((TextView) view.findViewById(R.id.tv_update_version)).setText("发现新版本 " + updateInfo.getVersionName());
        ((TextView) view.findViewById(R.id.tv_update_content)).setText(updateInfo.getContent());
        View close = view.findViewById(R.id.tv_update_close);
        // A forced update offers no close button, and the dialog cannot be cancelled either.
        close.setVisibility(updateInfo.isForce() ? View.GONE : View.VISIBLE);
        close.setOnClickListener(v -> dismiss());
        updateButton = view.findViewById(R.id.tv_update_now);
        updateButton.setOnClickListener(v -> download());
        setCancelable(!updateInfo.isForce());
        return view;
    }

    public void download() {
        // Disabling the button keeps a second tap from starting a second download into the same
        // file while this one runs.
        updateButton.setEnabled(false);
        updateButton.setText("下载中…");
        final File apk = new File(context.getExternalFilesDir("Download"), "update.apk");
        // enqueue runs both callbacks on OkHttp's worker thread, which is why each of them posts
        // its UI work to the button.
        new OkHttpClient().newCall(new Request.Builder().url(updateInfo.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                updateButton.post(() -> {
                    updateButton.setEnabled(true);
                    updateButton.setText("立即更新");
                    ToastUtils.showShort(context, "下载失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An HTTP error status goes through the same failure path, so the button is
                // re-enabled and the failure toast shows; the response is closed first because its
                // body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Copies the body into update.apk in 8 KB chunks, overwriting any earlier
                // download; try-with-resources closes both streams before the installer sees the
                // file.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                updateButton.post(() -> install(apk));
            }
        });
    }

    public void install(File apk) {
        // FileProvider resolves the file against the provider registered under the package name
        // plus ".apkprovider", so that authority and its configured paths must cover the Download
        // folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".apkprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK allows starting
        // from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        dismiss();
    }
}
