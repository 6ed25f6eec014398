package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/** A model read from JSON: each text field marked with {@link Property} takes the value of that name. */
public abstract class Model {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Property {
        String name();

        boolean required() default false;
    }

    /**
     * Fills this model's properties from json. A property missing from json keeps its value, or
     * fails with a JSONException when it is required.
     */
    public void fromJson(JSONObject json) throws JSONException {
        // getDeclaredFields sees only this class's own fields, not a superclass's. Every marked
        // field must be a String.
        for (Field field : getClass().getDeclaredFields()) {
            Property property = field.getAnnotation(Property.class);
            if (property == null) {
                continue;
            }
            // A key whose value is JSON null still counts as present here.
            if (!json.has(property.name())) {
                if (property.required()) {
                    throw new JSONException("Missing required property " + property.name());
                }
                continue;
            }
            try {
                // Lets private fields be filled.
                field.setAccessible(true);
                // getString gives non-string values as text. A marked field that is not a String
                // makes set throw IllegalArgumentException.
                field.set(this, json.getString(property.name()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
