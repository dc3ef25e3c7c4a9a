// Plain stand-in for the push client's InstrumentedActivity (cn.jpush.android.api), which is
// not served by any public repository: an ordinary Activity.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
