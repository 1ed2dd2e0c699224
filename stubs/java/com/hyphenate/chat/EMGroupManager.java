// Stand-in for the Hyphenate chat SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

/** Group side of the local chat client. It keeps no groups. */
public class EMGroupManager {

    EMGroupManager() {
    }

    /** Loads the stored groups into memory; there are none to load. */
    public void loadAllGroups() {
    }
}
