/*
 * Method annotation kept at runtime. Its value is an interval in milliseconds and defaults to
 * 1000.
 */
package com.lorreto.audio.click;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 用于标识指定方法在一定时间内只能执行一次
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Throttle {

    long value() default 1000; // 事件间隔 1000ms
}
