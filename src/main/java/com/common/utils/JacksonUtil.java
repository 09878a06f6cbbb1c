/*
 * One ObjectMapper, configured once at class load, serves every call; malformed JSON or a type
 * mismatch comes back as the thrown exception.
 */
package com.common.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Reads server JSON into beans with Jackson; fields the bean does not name are skipped.
 */
public class JacksonUtil {

    private static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T json2pojo(String jsonStr, Class<T> clazz) throws Exception {
        return objectMapper.readValue(jsonStr, clazz);
    }
}
