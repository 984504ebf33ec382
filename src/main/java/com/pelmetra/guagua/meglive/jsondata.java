/*
 * Builds a meglive object from a JSON string by reading fixed keys with org.json and copying each
 * value into a setter, including values from the nested attack_result and images objects.
 */
package com.pelmetra.guagua.meglive;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于解析 json字符串 成 meglive对象
 */
public class jsondata {
    public static  meglive jsondata(String item) {

        meglive meglive  = new meglive();

        // Keys are read in order. A JSONException from malformed text, a missing key or a wrong
        // type stops parsing at that key. Fields set before it keep their values, the rest keep
        // their defaults, and the partly filled object is still returned.
        try {
            JSONObject jsonObject = new JSONObject(item);
            meglive.setTime_used(jsonObject.getInt("time_used"));
            meglive.attack_result attack_result = new com.pelmetra.guagua.meglive.meglive.attack_result();

            JSONObject attack_resultjson = jsonObject.getJSONObject("attack_result");

            attack_result.setThreshold(attack_resultjson.getDouble("threshold"));
            attack_result.setScore(attack_resultjson.getDouble("score"));
            attack_result.setResult(attack_resultjson.getBoolean("result"));
            meglive.setAttack_result(attack_result);
            JSONObject imageObject = jsonObject.getJSONObject("images");
            meglive.setImage_best( imageObject.getString("image_best"));
            meglive.setBiz_no( jsonObject.getString("biz_no"));
            meglive.setResult_message(  jsonObject.getString("result_message"));
            meglive.setResult_code(  jsonObject.getInt("result_code"));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return meglive;
    }

}
