/*
 * Every Compat module passing "foolish" as both SimpleModule constructor arguments.
 */
package net.dallatec.foolishfixmod.compat;

import net.mehvahdjukaar.every_compat.api.SimpleModule;

public class FoolishWoodModule  extends SimpleModule {

    public FoolishWoodModule(){
        super("foolish","foolish");
    }
}
