/*
 * Copies bean properties by reflection, pairing the public getters of the source, inherited ones
 * included, with setters on the target.
 */
package com.common.utils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class ObjectUtils {

    /**
     * Copies every property that from has a getter for and to a setter of the same name and type
     * (e.g. a goods bean into its twin for the part of a cart line above a purchase limit), except
     * the names given.
     */
    public static void copyPropertiesExclude(Object from, Object to, String... excludes) throws Exception {
        List<String> excluded = Arrays.asList(excludes);
        for (Method getter : from.getClass().getMethods()) {
            String name = getter.getName();
            String property;
            // getX and isX both give property X; getClass is skipped, and a bare get or is names
            // nothing.
            if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2) {
                property = name.substring(2);
            } else {
                continue;
            }
            if (getter.getParameterTypes().length != 0
                    || excluded.contains(Character.toLowerCase(property.charAt(0)) + property.substring(1))) {
                continue;
            }
            Method setter;
            try {
                // The setter must take exactly the getter's return type, so an int getter does not
                // match a setter taking Integer.
                setter = to.getClass().getMethod("set" + property, getter.getReturnType());
            } catch (NoSuchMethodException e) {
                continue;
            }
            // An exception from either call stops the copy, leaving the properties already copied
            // set on to.
            setter.invoke(to, getter.invoke(from));
        }
    }
}
