/*
 * Reuses the responsebean BookCatalogResponse unchanged in this package. The superclass must be
 * written fully qualified because its simple name equals this class's own.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.download;

public class BookCatalogResponse extends singapore.alpha.wzb.tlibrary.net.module.responsebean.BookCatalogResponse {
}
