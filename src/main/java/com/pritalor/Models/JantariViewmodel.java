/*
 * Pairs two Android views so they can be kept and read back together. It holds references, not
 * JSON data, and is not part of any server response.
 */
package com.pritalor.Models;

import android.view.View;

public class JantariViewmodel {
    View viewtext;
    View viewetxt;

    public JantariViewmodel(View viewtext, View viewetxt) {
        this.viewtext = viewtext;
        this.viewetxt = viewetxt;
    }

    public View getViewtext() {
        return viewtext;
    }

    public View getViewetxt() {
        return viewetxt;
    }
}
