// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.videoStream;

/** Handed to stopDecoding so the caller can wait for the decoder to let go. */
public class WaitForStopDecoding
{
}
