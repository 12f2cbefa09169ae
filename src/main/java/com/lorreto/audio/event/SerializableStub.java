/*
 * Declares an empty type that is serializable yet holds no state.
 */
package com.lorreto.audio.event;

import java.io.Serializable;

public class SerializableStub implements Serializable {
}
