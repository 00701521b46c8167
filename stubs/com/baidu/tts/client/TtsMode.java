// Stand-in for the Baidu TTS SDK (not served): the engine mode (online, offline or mixed).
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
