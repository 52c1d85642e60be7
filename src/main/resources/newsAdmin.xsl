<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- The news for the administrator: date and subject, each subject linking to its editor. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="ISO-8859-1" indent="yes" disable-output-escaping="true"/>

<xsl:template match="*|@*">
  <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
</xsl:template>

<xsl:template match="news-list">
  <table width="100%" border="1" cellpadding="5" cellspacing="0">
    <tr><th bgcolor="#CCCCCC">posted</th>
    <th bgcolor="#CCCCCC" width="100%">subject</th></tr>
    <xsl:for-each select="news">
      <tr valign="top"><td nowrap="1"><xsl:value-of select="@posted"/></td>
      <td><a href="editNews.jsp?newsId={@id}"><xsl:value-of select="@subject"/></a></td></tr>
    </xsl:for-each>
  </table>
</xsl:template>

</xsl:stylesheet>
