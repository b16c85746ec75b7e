// Stand-in for the Egret native runtime's player interface (engine not rebuilt).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
