// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.io;

/** An entity whose serialized form is held in an IOBuffer. */
public interface IIOBufferBackedEntity {
    IOBuffer getSerializedBuffer();

    int getSerializedBufferLength();
}
