/*
 * A dialog fragment that shows a permission text from its arguments followed by a fixed hint
 * string, with a cancel button that only dismisses and a confirm button that calls
 * PermissionSettings.open with the activity and then dismisses; the window is centred and
 * stretched to full width.
 */
package com.common.android.library_common.fragment.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.fragment.FG_Dialog_Base;

public class FG_Permission_Dialog extends FG_Dialog_Base
{
	protected String permission;

	/**
	 * The value is stored with putSerializable and read back with getString, which works because a
	 * String is what was stored.
	 */
	public static Bundle createBundle(String permission)
	{
		Bundle b = new Bundle();
		b.putSerializable("permission", permission);
		return b;
	}

	@Override
	protected View createContentView() {
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			// With no arguments, permission stays null and the hint begins with the text null.
			permission = bundle.getString("permission");
		}
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.dialog_permission_hint, null);
		TextView tv_hint = view.findViewById(R.id.tv_hint);
		tv_hint.setText(permission + "\n" + getResources().getString(R.string.permission_hint_2));
		TextView tv_cancel = view.findViewById(R.id.tv_cancel);
		TextView tv_sure = view.findViewById(R.id.tv_sure);
		tv_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				PermissionSettings.open(getActivity());
				dismiss();
			}
		});
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set in onCreate, which the fragment lifecycle runs before onCreateDialog builds the
		// dialog.
		cancelOnTouchOutside = true;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; //dialog view宽度
		window.setAttributes(layoutParams);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
	}
}
