// Stand-in for top.zibin.luban.OnCompressListener (Luban): told on the main thread when compressing starts,
// with each result file, or with the error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
