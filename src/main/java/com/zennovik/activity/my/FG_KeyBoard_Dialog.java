/*
 * Shows a bottom-anchored, full-width keyboard dialog for entering an ID card value and turns each
 * key press into an ET_PersonSpecailLogic event on the default EventBus. Digits and "X" are posted
 * as update events carrying the key text in params1, delete posts a delete event, and dismissing
 * the dialog posts a close event. The dialog holds no input itself, so the text is built entirely
 * by whichever subscriber handles these events, in posting order.
 */
package com.zennovik.activity.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.android.library_common.fragment.FG_Dialog_Base;
import com.zennovik.bean.eventtypes.ET_PersonSpecailLogic;
import com.zennovik.customview.KeyBoardView;
import com.zennovik.project.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：键盘
 */
public class FG_KeyBoard_Dialog extends FG_Dialog_Base implements KeyBoardView.KeyBoardListener {

    /**
     * Stores the value under the key "idcard"; nothing in this class reads it back.
     */
    public static Bundle createBundle(String idcard){
        Bundle bundle = new Bundle();
        bundle.putString("idcard",idcard);
        return bundle;
    }

    @Override
    public void onDeleteKeyPressed() {
        //移除
        ET_PersonSpecailLogic params = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_DELETE_IDCARD);
        // The delete event carries no params1; the subscriber decides what to remove.
        EventBus.getDefault().post(params);
    }

    @Override
    public void onXKeyPressed() {
        //输入x
        ET_PersonSpecailLogic params = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_UPDATE_IDCARD_INPUT);
        // Sent as an uppercase string through the same update task as digits.
        params.params1 = "X";
        EventBus.getDefault().post(params);
    }

    @Override
    public void onDigitPressed(int digit) {
        //输入数字
        ET_PersonSpecailLogic params = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_UPDATE_IDCARD_INPUT);
        // The digit becomes its decimal text, e.g. 7 posts "7".
        params.params1 = String.valueOf(digit);
        EventBus.getDefault().post(params);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_keyboard_dialog, null);
        KeyBoardView keyBoardView = view.findViewById(R.id.ll_keyboard);
        keyBoardView.setKeyBoardType(2);
        // Registering this dialog routes the keyboard's delete, X and digit callbacks to the
        // methods above.
        keyBoardView.setListener(this);
        return view;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content view is created here directly, so each new dialog builds its own keyboard
        // and listener.
        Dialog dialog = new Dialog(getActivity(),R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView());
        // Touching outside cancels and dismisses the dialog, which also reaches onDismiss and
        // posts the close event.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp=window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes the keyboard span the screen's bottom edge.
        lp.gravity= Gravity.BOTTOM;
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations=R.style.BottomDialogAnimation;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posted on every dismissal route, including outside touch and back, before the base
        // handling runs.
        ET_PersonSpecailLogic params = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_ID_CARD_CLOSE);
        EventBus.getDefault().post(params);
        super.onDismiss(dialog);
    }
}
