// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, a source module never served on Maven
// Central), over the Tencent IM stand-in in stubs/com/tencent/imsdk; the chat input: a text box, a send button and a file button.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melladex.yunsong.R;

public class InputLayout extends LinearLayout {
    private final EditText input;
    private final Button fileButton;
    private final Button sendButton;

    public InputLayout(Context context) {
        this(context, null);
    }

    /**
     * Only a text box and two buttons are built here; the real InputLayout also has voice input,
     * an emoji panel and a panel of more actions.
     */
    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        fileButton = new Button(context);
        fileButton.setText("+");
        input = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText(R.string.core_send);
        addView(fileButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void disableSendFileAction(boolean disable) {
        fileButton.setVisibility(disable ? View.GONE : View.VISIBLE);
    }

    public EditText getInputText() {
        return input;
    }

    public Button getSendButton() {
        return sendButton;
    }
}
