// Stand-in for NewbieGuide (com.app.hubert.guide), not served by Maven Central: given a guide page's layout once inflated.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
