/*
 * Exception subclass with a fixed message and no constructor arguments.
 */
package com.braredor.manager.upload

class FileDirectoryException : Exception("This file is a directory")
