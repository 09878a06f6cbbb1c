// Stand-in for me.leefeng.promptlibrary.PromptButton (promptlibrary): a dialog button's text and listener.
package me.leefeng.promptlibrary;

public class PromptButton {

    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    String getText() {
        return text;
    }

    PromptButtonListener getListener() {
        return listener;
    }
}
