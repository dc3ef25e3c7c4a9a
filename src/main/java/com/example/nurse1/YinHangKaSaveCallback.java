package com.example.nurse1;

import com.example.judgeversion.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The save listener finishes the edit screen without waiting for this reply, so this handler
 * touches no views. Parse failures are only printed.
 */
class YinHangKaSaveCallback extends com.a.a.a.f {

    final YinHangKaSaveListener saveListener;

    YinHangKaSaveCallback(YinHangKaSaveListener saveListener) {
        super();
        this.saveListener = saveListener;
    }

    public void a(String response) {
        super.a(response);
        System.out.println(response);
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                jsonObject.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void a(Throwable error) {
        super.a(error);
    }
}
