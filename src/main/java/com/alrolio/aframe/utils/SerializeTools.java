/*
 * Writes one object to a file and reads it back with standard Java serialization; every exception
 * is printed or swallowed.
 */
package com.alrolio.aframe.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化到文件 / 从文件反序列化（Java 序列化）。
 */
public class SerializeTools {

    public static void serialization(String path, Object obj) {
        // The file is overwritten; obj and everything it references must be Serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件不存在、为空或无法读取时返回 null
     */
    public static Object deserialization(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            // Callers cast the result to the type they wrote.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
