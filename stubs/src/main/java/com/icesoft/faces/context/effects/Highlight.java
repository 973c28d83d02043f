/*
 * Stand-in for the framework's highlight effect (see Effect).
 */
package com.icesoft.faces.context.effects;

public class Highlight extends Effect {
}
