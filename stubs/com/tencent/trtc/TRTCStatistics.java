// Stand-in for TRTC's TRTCStatistics (native SDK): never filled, no media flows here.
package com.tencent.trtc;

public class TRTCStatistics {
}
