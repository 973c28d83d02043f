/*
 * Stand-in for the mobile component whose presence enables cloud push.
 */
package org.icefaces.mobi.component.getenhanced;

public class GetEnhanced {
}
