// Stand-in for the Baidu IM SDK (not served): the chat input box, an empty fragment here that takes its listeners and calls none (nothing can be sent without the IM service).
package com.baidu.navisdk.im.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ChatInputFragment extends Fragment {

    public static ChatInputFragment newInstance(String uid) {
        ChatInputFragment fragment = new ChatInputFragment();
        Bundle arguments = new Bundle();
        arguments.putString("uid", uid);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setInputEventListener(InputEventListener listener) {
    }

    public void setInputStateListener(InputStateListener listener) {
    }

    public void setInputBackListener(InputBackListener listener) {
    }

    /** There is no input panel to hide. */
    public void hideInputPanel() {
    }

    public interface InputEventListener {
        void requestLogin();
    }

    public interface InputStateListener {
    }

    public interface InputBackListener {
        boolean canHandleBack();
    }
}
