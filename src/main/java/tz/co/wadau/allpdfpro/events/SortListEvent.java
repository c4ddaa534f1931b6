/*
 * An empty type with no fields or methods; its instances carry no data.
 */
package tz.co.wadau.allpdfpro.events;

public class SortListEvent {
}
