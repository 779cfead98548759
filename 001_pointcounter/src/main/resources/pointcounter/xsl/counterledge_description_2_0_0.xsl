<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns a description written by DescriptionXmlBuilder (see counterledge_description_2_0_0.dtd)
     into an HTML page: its name, its observations and a table of its constituents. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>

  <xsl:template match="/Description">
    <html>
      <head>
        <title><xsl:value-of select="DescriptionID"/></title>
      </head>
      <body>
        <h1><xsl:value-of select="DescriptionID"/></h1>
        <xsl:if test="Observations">
          <p><xsl:value-of select="Observations"/></p>
        </xsl:if>
        <table border="1" cellpadding="3" cellspacing="0">
          <tr>
            <th></th>
            <th>Constituent</th>
            <th>Points</th>
            <th>%</th>
            <th>Observation</th>
          </tr>
          <xsl:for-each select="Composition/CompositionItem">
            <tr>
              <!-- Color is RGB in hex without leading zeros; padded to six digits here. -->
              <td>
                <xsl:if test="string(Color)">
                  <xsl:attribute name="style">background-color: #<xsl:value-of
                      select="substring(concat('000000', Color), string-length(Color) + 1)"/></xsl:attribute>
                </xsl:if>
              </td>
              <td><xsl:value-of select="Name"/></td>
              <td><xsl:value-of select="PointAmount"/></td>
              <td><xsl:value-of select="PercentAmount"/></td>
              <td><xsl:value-of select="Observation"/></td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
