// Stand-in for me.leefeng.promptlibrary.PromptButtonListener (promptlibrary): told when its button is tapped.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {

    void onClick(PromptButton button);
}
