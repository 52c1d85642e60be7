<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- One news item: its date and subject over its text. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="ISO-8859-1" indent="yes" disable-output-escaping="true"/>

<xsl:template match="*|@*">
  <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
</xsl:template>

<xsl:template match="news">
  <table width="509" border="0" cellpadding="0" cellspacing="0">
    <tr><td bgcolor="#ff7100"><div style="text-align:justify; margin:10px 10px 10px 10px;" class="ytext2" valign="middle"><xsl:value-of select="@posted"/> - <xsl:value-of select="@subject"/></div></td></tr>
    <tr><td><div class="wtext" style="text-align:justify; margin:10px 10px 10px 40px;"><xsl:apply-templates/></div></td></tr>
  </table>
</xsl:template>

</xsl:stylesheet>
