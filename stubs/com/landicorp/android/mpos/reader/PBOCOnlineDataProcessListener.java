// Stand-in for the Landi mPOS reader SDK listener of the online-data step, which no registry serves.
package com.landicorp.android.mpos.reader;

public interface PBOCOnlineDataProcessListener {
}
