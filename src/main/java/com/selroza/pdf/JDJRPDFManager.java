package com.selroza.pdf;

/**
 * PDF 签署: signs a PDF with the user's mobile certificate (see JDJRPDFManagerImpl, whose log tag
 * is named after this type).
 */
public interface JDJRPDFManager {
}
