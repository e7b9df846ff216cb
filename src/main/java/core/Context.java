/*
 * Interface declaring no members of its own beyond ItemSource's.
 */
package core;

import source.ItemSource;

public interface Context extends ItemSource {
}
