/*
 * Fragment counterpart of the activity helpers: a main-thread handler, a lazily built progress
 * dialog and toasts, each guarded against the fragment having no activity.
 */
package com.melladex.yunsong.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.melladex.yunsong.widget.CustomProgressDialog;

/**
 * Base of the campus fragments: the handler that hands every message to handleMsg, the progress
 * dialog and toasts.
 */
public abstract class BaseFragment extends Fragment {

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive while the fragment is detached are dropped, so handleMsg can
			// rely on getActivity() being non-null.
			if (getActivity() != null) {
				handleMsg(msg);
			}
		}
	};

	private CustomProgressDialog progressDialog;

	protected abstract void handleMsg(Message msg);

	public void showToastMsg(String msg) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void showProgressDialog() {
		if (getActivity() == null) {
			return;
		}
		if (progressDialog == null) {
			// Built once with the default message and reused until dismissProgressDialog nulls it.
			progressDialog = CustomProgressDialog.createDialog(getActivity());
			progressDialog.setMessage("玩命加载中...");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onDestroyView() {
		// The dialog is closed together with the view, so it does not stay on screen after the
		// fragment's view is gone.
		dismissProgressDialog();
		super.onDestroyView();
	}
}
