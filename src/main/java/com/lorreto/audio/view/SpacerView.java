/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.lorreto.audio.view;

public class SpacerView {
}
