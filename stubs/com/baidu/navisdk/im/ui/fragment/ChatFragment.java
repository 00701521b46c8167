// Stand-in for the Baidu IM SDK (not served): the chat message list, an empty fragment here (no messages come without the IM service).
package com.baidu.navisdk.im.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class ChatFragment extends Fragment {

    /** callback is the host's ChatViewFragment.ChatFragmentCallback, which asks for nothing. */
    public static ChatFragment newInstance(String uid, Object callback) {
        ChatFragment fragment = new ChatFragment();
        Bundle arguments = new Bundle();
        arguments.putString("uid", uid);
        fragment.setArguments(arguments);
        return fragment;
    }
}
