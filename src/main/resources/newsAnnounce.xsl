<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- The home page's announcements: the five newest news items, each linking into the news. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="ISO-8859-1" indent="yes" disable-output-escaping="true"/>

<xsl:template match="*|@*">
  <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
</xsl:template>

<xsl:template match="news-list">
  <xsl:variable name="cnt" select="count(news)"/>
  <table border="0" cellpadding="0" cellspacing="0" width="556">
    <xsl:for-each select="news[position() &lt;= 5]">
      <tr>
        <td width="7" valign="top"><img src="img/i_pointer.jpg" width="7" height="7" vspace="3"/></td>
        <td width="10"><img src="img/sp.gif" width="10" height="1"/></td>
        <td width="539" class="wtext"><xsl:value-of select="@posted"/> - <xsl:value-of select="@subject"/>. <a href="news.jsp#{@id}" class="ylink">Read more...</a></td>
      </tr>
      <tr><td colspan="3"><img src="img/sp.gif" width="1" height="10"/></td></tr>
    </xsl:for-each>
  </table>
</xsl:template>

</xsl:stylesheet>
