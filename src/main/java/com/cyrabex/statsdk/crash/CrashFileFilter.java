/*
 * Accepts a file name only if it ends in ".txt", so CrashHandler lists just its text reports;
 * accept never reads the stored CrashHandler reference.
 */
package com.cyrabex.statsdk.crash;

import java.io.File;
import java.io.FilenameFilter;

final class CrashFileFilter implements FilenameFilter {
    
    final CrashHandler crashHandler;

    CrashFileFilter(CrashHandler crashHandler) {  
        this.crashHandler = crashHandler;
    }

    @Override
    public boolean accept(File dir, String name) {

        if (name.endsWith(".txt")) {
            return true;
        } else {
            return false;
        }
    }

}
