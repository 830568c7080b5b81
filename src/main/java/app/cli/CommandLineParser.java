/*
 * Contract that parses a String array against Apache Commons CLI Options into a CommandLine, and
 * also takes an ignoreUnknown flag.
 */
package app.cli;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Options;

public interface CommandLineParser {
    CommandLine parseArgs(Options options, String[] args, boolean ignoreUnknown);
}
