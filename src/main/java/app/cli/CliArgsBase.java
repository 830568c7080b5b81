/*
 * Empty abstract Serializable base class that declares serialVersionUID 1, so its serialized form
 * has an explicit version.
 */
package app.cli;

import java.io.Serializable;

public abstract class CliArgsBase implements Serializable {

    private static final long serialVersionUID = 1L;

}
