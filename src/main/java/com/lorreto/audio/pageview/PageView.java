/*
 * Method annotation kept at runtime. It requires a page code string and has no default value.
 */
package com.lorreto.audio.pageview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 用于标识方法是否埋点pageCode
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageView {

    String pageCode();
}
