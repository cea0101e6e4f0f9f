/*
 * Abstract base that hands its int argument unchanged to NorveVexDisplayModel's constructor.
 */
package app.threaddetail;

import app.sponsored.ItemPresentation;

public abstract class LikerBase extends NorveVexDisplayModel {
    public LikerBase(int i) {
        super(i);
    }
}
