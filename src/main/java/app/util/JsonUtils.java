/*
 * Converts between objects and JSON with one shared ObjectMapper set up in the static block: dates
 * use yyyy-MM-dd HH:mm:ss, unknown JSON properties are ignored and null fields are not written.
 * Every method returns null instead of throwing when conversion fails.
 */
package app.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;

/**
 * 封装Json操作
 *
 */
public class JsonUtils<T> {
    private static ObjectMapper mapper;

    static {
        if (mapper == null) {
            mapper = new ObjectMapper();
            mapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            // Lets convert map between classes whose fields only partly match: properties absent
            // in the target class are skipped.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // A null field in the source is left out of the JSON, so after convert the target
            // keeps its own default for that field.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        }
    }

    /**
     * 辅助方法<br>
     * <p>
     * 该方法会将source参数先转换为JSON字符串，然后将此JSON字符串解析为targetClass类型的JavaBean。
     * 例如待转换的对象是School对象，需要转换为Student对象，那么school对象中的属性名和studnet对象的属性名必须保持一致，School对象会先转换为JSON字符串，然后将JSON字符串解析为Student对象
     */
    public static <T> T convert(Object source, Class<T> targetClass) {
        // Example: a source with name "x" and code null becomes JSON holding only name; a target
        // with name and age gets name "x" and its default age.
        return fromJson(toJson(source), targetClass);

    }

    /**
     * 实例化JavaBean
     *
     * @param jsonString Json字符串
     * @param targetClass Bean类型
     */
    public static <T> T fromJson(String jsonString, Class<T> targetClass) {
        try {
            return mapper.readValue(jsonString, targetClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Takes a TypeReference so generic targets such as a List of beans keep their element type,
     * which a Class cannot express.
     */
    public static <T> T fromJsonType(String jsonString, TypeReference<T> typ) {
        try {
            return mapper.readValue(jsonString, typ);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object model) {
        String ret = null;
        try {
            ret = mapper.writeValueAsString(model);
        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
        }

        return ret;
    }

}
