// Stand-in for the Baidu TTS SDK (not served): a synthesis error (the stand-in reports none: bad input is refused by the return code).
package com.baidu.tts.client;

public class SpeechError {
}
