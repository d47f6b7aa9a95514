// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog.impl;

import com.eaio.uuid.UUID;
import com.neeve.rog.IRogContainerNode;
import com.neeve.rog.IRogNode;

/** A node holding child nodes; the children are the subclass's own fields (no object store here). */
public abstract class RogContainerNode extends RogNode implements IRogContainerNode {
    protected RogContainerNode(short vfid, short ofid, short type, UUID id, boolean isState) {
        super(vfid, ofid, type, id, isState);
    }

    protected void addChild(long fid, IRogNode child) {}

    protected void removeChild(long fid, IRogNode child) {}

    protected void addNodeToStore(long fid, IRogNode node) {}

    protected void removeNodeFromStore(long fid, IRogNode node) {}
}
