/*
 * Empty public class in the pageview package that declares no members.
 */
package com.lorreto.audio.pageview;

public class PageViewStub {
}
