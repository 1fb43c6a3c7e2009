/*
 * Callback the orientation dialog uses to pass its chosen screen orientation to the host.
 */
package com.lordavia.ledbanner.component.neon;

public interface NeonEditorListener {
    void changeOrientation(int orientation);
}
