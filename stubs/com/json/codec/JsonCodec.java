// Stand-in for com.json.codec.JsonCodec, which is not served: hands on to fastjson's JSON.
package com.json.codec;

import com.alibaba.fastjson.JSON;

public class JsonCodec {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
