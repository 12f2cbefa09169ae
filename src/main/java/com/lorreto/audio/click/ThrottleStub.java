/*
 * Empty public class in the click package that declares no members.
 */
package com.lorreto.audio.click;

public class ThrottleStub {
}
